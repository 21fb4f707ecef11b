/*
 * Stores a loaded configuration in the PayFlow's prefs. A failed or missing response finishes the
 * host activity. A successful one records the flow's cfgVersion under "CfgVersion" and then copies
 * every key and value of the response's config map.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.response.ConfigResponse;
import com.elraria.nmarket.pay.response.PayResponse;

import java.util.Iterator;
import java.util.Map;

final class ConfigLoadListener implements
    PayTaskCallback
{
    ConfigLoadListener(final PayFlow host) {
        this.host = host;
    }
    
    final PayFlow host;
    
    @Override
    public final void onFinished() {
    }
    
    @Override
    public final void onResult(final PayResponse payResult) {
        if ((payResult == null)
            || (payResult.getCode() != 0))
        {
            // A null result and any non-zero code are both treated as failure.
            this.host.context.finish();
        } else {
            final ConfigResponse result =
                (ConfigResponse)payResult;
            // The version is written before the map entries, so a map entry keyed "CfgVersion"
            // would replace it.
            this.host.prefs
                .put(
                    "CfgVersion",
                    this.host.cfgVersion
                );

            final Map map = result.getConfigMap();
            // A null or empty map leaves only the version stored.
            if (map != null) {
                if (map.size() > 0) {
                    for (final Iterator mapIterator =
                        map.entrySet().iterator(); mapIterator
                        .hasNext();)
                    {
                        final Map.Entry mapEntry =
                            (Map.Entry)mapIterator.next();
                        this.host.prefs
                            .put(
                                (String)mapEntry
                                    .getKey(),
                                (String)mapEntry
                                    .getValue()
                            );
                    }
                }
            }
        }
    }
}
