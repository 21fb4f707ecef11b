/*
 * Holds a server reply body, an optional signature and a flag, and checks the signature against
 * the body with DesProxy. HttpRequester creates these objects and sets the flag, and checkSign
 * chooses its scheme from that flag.
 */
package com.elraria.nmarket.pay.nduoasecservice.download;

import android.net.ParseException;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.response.JsonParser;

import org.json.JSONException;

public final class ResponseData
{

    private String sign;

    private String content;
    
    private int flag;

    public ResponseData(String content)
    {
    	flag = 0;
        this.content = content;
    }

    /**
     * The sign is made to end in a space, so "ab12" is stored as "ab12 ". The key-based check
     * trims it again.
     */
    public ResponseData(String signString, String contentString)
    {
    	flag = 0;
        if (signString.endsWith(" "))
        {
            this.sign = signString;
        }
        else
        {
            this.sign = signString + " ";
        }
        this.content = contentString;
    }

    public final String getContent()
    {
        return content;
    }
    public final void setFlag ( int flag )
    {
    	this.flag = flag;
    }

    // Verifies the response signature; the scheme depends on the flag
    public final boolean checkSign(String key)
    {
    	// Flag 0x8001 decrypts the sign with the configured seed and IV and compares the result
    	// with the digest of the content.
    	if(0x8001 == flag)
    	{
    		String msg = DesProxy.digest(content);
    		
    		String seed = AppConfig.getInstance().getSeed();
    		String ivStr = AppConfig.getInstance().getIv();
    		
    		
    		String msgsign = DesProxy.decryptSign(this.sign, seed, ivStr);
    		return msg.equals(msgsign);
    		
    	}
    	 // Flag 0x8301 parses the content for a code and uses it to decrypt the sign. An empty
    	 // digest or a parse failure makes the check false.
    	 if(0x8301 == flag)
    	 {
    		JsonParser p1 = new JsonParser();
    		int code = -1;
    		try
    		{
    			p1.parse(content);
    			code = p1.code;
    			String msgsign = DesProxy.decryptSignWithCode(this.sign, code);
    			String msg = DesProxy.digest(content);
    			return ((TextUtils.isEmpty(msg)) || !msg.equals(msgsign)) ? false : true;
    		}
    		catch(ParseException pe)
    		{
    			pe.toString();
    		}
    		catch(JSONException je)
    		{
    			je.toString();
    		}
    	}
    	else
    	{
    		// Any other flag compares the digest of key, content and key joined together with the
    		// trimmed sign.
    		String msg = DesProxy.digest(key + content + key);
    		return msg.equals(sign.trim());
    	}
    	return false;
    }
}
