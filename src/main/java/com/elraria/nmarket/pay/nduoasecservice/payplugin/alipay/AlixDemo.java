/*
 * Shows a fixed catalogue of twenty sample goods in a ListView. On a tap it assembles an Alipay
 * order string for the chosen item, signs it and hands it to PaymentTask. onItemClick looks up the
 * goods field by the tapped position, so the adapter and goods must stay the same list. Payment
 * results arrive through the PayHandler held in handler. progressDialog tracks the single progress
 * dialog shown during payment, and the back key finishes the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class AlixDemo extends Activity implements AdapterView.OnItemClickListener,
android.widget.AdapterView.OnItemLongClickListener
{
	static String TAG = "AppDemo4";
	ListView listView = null;
	GoodsAdapter adapter = null;
	/**
	 * This is a raw list shared with the adapter; onItemClick casts each element to Goods, so only
	 * Goods objects may be added.
	 */
	ArrayList goods;
	/**
	 * At most one progress dialog is referenced at a time, and the field is null when none is
	 * shown.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * The field is nulled after dismissing, so a second call does nothing; a failure during
	 * dismiss is printed and swallowed.
	 */
	final void dismissProgressDialog()
	{
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        Log.v(TAG,"onCreate");
        // The checker's result is ignored here; onItemClick runs the check again before any
        // payment.
        AlipayChecker check = new AlipayChecker(this);
        check.check();
        
        // Every sample item below has the same fixed price string and a quantity of 30, and they
        // are listed in the order they are added.
        GoodsList gs = new GoodsList();
        
      Goods good = new Goods(gs);
      good.subject = "123456";
      good.body = "2010新款NIKE 耐克902第三代板鞋 耐克男女鞋 386201 白红";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "魅力香水";
      good.body = "新年特惠 adidas 阿迪达斯走珠 香体止汗走珠 多种香型可选";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "珍珠项链";
      good.body = "【2元包邮】韩版 韩国 流行饰品太阳花小巧雏菊 珍珠项链2M15";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "三星 原装移动硬盘";
      good.body = "三星 原装移动硬盘 S2 320G 带加密 三星S2 韩国原装 全国联保";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "发箍发带";
      good.body = "【肉来来】超热卖 百变小领巾 兔耳朵布艺发箍发带";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "台版N97I";
      good.body = "台版N97I 有迷你版 双卡双待手机 挂QQ JAVA 炒股 来电归属地 同款比价 ";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "苹果手机";
      good.body = "山寨国产红苹果手机 Hiphone I9 JAVA QQ后台 飞信 炒股 UC";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "蝴蝶结";
      good.body = "【饰品实物拍摄】满30包邮 三层绸缎粉色 蝴蝶结公主发箍多色入";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "韩版雪纺";
      good.body = "饰品批发价 韩版雪纺纱圆点布花朵 山茶玫瑰花 发圈胸针两用 6002";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "五皇纸箱";
      good.body = "加固纸箱 会员包快递拍好去运费冲纸箱首个五皇";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "MF唱片";
      good.body = "【正版】MF唱片 HIFI毒药4 毒药涅磐再造 海洛 因新4号HD天碟1CD";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "学习机";
      good.body = "六人行老友记friends全10季英语学习机版 MP3版子精读笔记";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "联华卡";
      good.body = "联华OK卡，特价供应联华卡，联华OK卡，积点卡982折 卡密或代充";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "粽子批发";
      good.body = "嘉兴粽子批发团购真真老老之大肉粽";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "话费充值";
      good.body = "【四钻信誉】北京移动30元 电脑全自动充值 1到10分钟内到账";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "短袖T恤";
      good.body = "爱马仕男装短袖T恤2010新款时尚夏装韩版男士T恤正品原单圆领修身";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "田园沙发";
      good.body = "环保 韩式田园沙发/布艺沙发/现代沙发/特价田园沙发<可定做>";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "夏季登山鞋";
      good.body = "8071男女士专柜正品夏季户外防滑鞋户外鞋登山鞋徒步鞋防水透气灰";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "精品娃娃";
      good.body = "宜家宜精品娃娃，超柔短毛绒海豚抱枕 75厘米 全国包邮";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );

      good = new Goods(gs);
      good.subject = "HTC G5 谷歌G5";
      good.body = "HTC G5 谷歌G5 Google G5 先验货后付款 支票刷卡 易人在线";
      good.price = "一口价:0.01";
      good.quantity = 30;
      gs.items.add( good );
		
      // goods and the adapter share gs.items, so a list position maps directly onto a catalogue
      // index.
      goods = gs.items;
      listView = new ListView(this);
      setContentView(listView);
      adapter = new GoodsAdapter(goods);
      listView.setAdapter( adapter );
      // This activity handles both taps and long presses itself.
      listView.setOnItemClickListener( this );
      listView.setOnItemLongClickListener( this );
        }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.v(TAG,"onDestroy");
        try
        {
        	// Failures here, such as progressDialog being null, are printed and swallowed so
        	// destruction continues.
        	progressDialog.dismiss();
        }
        catch ( Exception e ) 
        {
        	e.printStackTrace();
        }
    }

    // Builds the signed order string for the clicked item and starts the Alipay payment.
public void onItemClick(AdapterView parent, View v, int position, long id)
{
	AlipayChecker check = new AlipayChecker(this);
        // Payment proceeds only when the checker reports true; otherwise the tap does nothing.
        if ( check.check() == true )
        {
        	String partner = "";
        	String seller = "";
        	String rsaPrivate = "";
        	
        	// Without both partner and seller no order is built, and the user is shown an alert
        	// instead.
        	if ( partner.length() <= 0 || seller.length() <= 0 )
        	{
        		DialogUtil.showAlert( this , 
        				"提示",  
        				"缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。" );
        	}
        	else 
        	{
        		try
        		{
        			// The order is built as key="value" pairs joined by '&', in the order partner,
        			// seller, out_trade_no, subject, body, total_fee, notify_url, and the
        			// signature covers exactly this string.
        			String partnerInfo = "partner=" + "\"" + partner + "\"" ;       			
        			String sellerInfo = partnerInfo + "&";
        			sellerInfo = sellerInfo + "seller=" + "\"" + seller + "\"";
        			String tradeInfo = sellerInfo + "&";
        			
        			// The trade number is the first 15 characters of a 10-digit month-day-time
        			// stamp followed by a random int; for example "0315142530" plus "-123456789"
        			// gives "0315142530-1234".
        			String tradeNo = "out_trade_no=" + "\"" +
        			(  new SimpleDateFormat("MMddHHmmss").format(new Date())
        					+ new Random().nextInt()  ).substring(0, 15)
        					+ "\"";
        			tradeInfo = tradeInfo + tradeNo;
        			
        			String subjectInfo = tradeInfo + "&";
        			subjectInfo += "subject=" + "\"" + ((Goods)goods.get( position )).subject + "\"";
        			String bodyInfo = subjectInfo + "&";
        			bodyInfo += "body=" + "\"" + ((Goods)goods.get( position )).body + "\"";
        			String pay = bodyInfo;
        			pay += "&";
        			
        			// The fixed price prefix is removed, so "一口价:0.01" yields a total_fee of
        			// "0.01".
        			pay += "total_fee=" + "\"" + ((Goods)goods.get( position )).price.replace("一口价:", "") + "\"";
        			pay += "&" ;
        			pay += "notify_url=" + "\"" + "http://callback.example/index.jsp" + "\"";
        			
        			// Signing happens before the sign fields are appended, so sign and sign_type
        			// are not part of the signed content.
        			String sign = SignUtil.sign( pay , rsaPrivate );
        			
        			// The signature is URL-encoded before it is quoted into the order string.
        			sign = URLEncoder.encode( sign );
        			pay += "&sign=" + "\"" + sign + "\"&sign_type=\"RSA\"";
        			
        			PaymentTask payment = new PaymentTask();
        			// The progress dialog is shown only when PaymentTask accepts the order, and
        			// any earlier dialog is dismissed first so its reference is not lost.
        			if ( payment.pay( pay , handler, this ) == true )                                
        			{
        				dismissProgressDialog();
        				progressDialog = DialogUtil.showProgress(this, "正在支付");        				                   				
        			}                			        			
        		}
        		catch ( Exception localException )
        		{
        			// Any exception while building, signing or sending the order shows a short
        			// toast with the remote-call-failed string resource instead of crashing.
        			Toast.makeText( AlixDemo.this , 
        					ResourceUtil.getResourceId(this, "string", "appchina_pay_remote_call_failed"),
        					Toast.LENGTH_SHORT ).show();
        		}
        	}
        }
    }
    /**
     * The handler is created with the activity, so it exists before any item click passes it to
     * PaymentTask.
     */
    private Handler handler = new PayHandler(this);
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id)
    {
    	// Returning false leaves long presses unconsumed.
    	return false;
    }
    
    public boolean onKeyDown( int keyCode , KeyEvent event )
    {
    	boolean ret = false;
    	
    	// Back finishes the activity and reports the key as handled; every other key returns false
    	// without calling the superclass.
    	switch ( keyCode )
    	{
    	case KeyEvent.KEYCODE_BACK:
    		String tag = TAG;
    		finish();
    		ret = true;
    		break;
    	default:
    		break;
    	}
    	return ret;
    }
}
