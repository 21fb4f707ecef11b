/*
 * Opens the input panel for a payment channel tapped in a list. The tapped position picks a
 * PayItem from the ChargePanel's selectedTypes. The item's type decides which layer is shown and
 * which ChargePanel initializer fills it, and the item's label is passed along. Types 1, 9, 11 and
 * 12 share the amount layer, types 3, 4 and 5 share the fixed-amount layer, and types 2 and 8 each
 * have their own layer.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    private ChannelItemClickListener(final ChargePanel host) {
        this.host = host;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ChannelItemClickListener(final ChargePanel host, final byte unused) {
        this(host);
    }
    
    final ChargePanel host;
    
    @Override
    public final void onItemClick(
        final AdapterView adapterView,
        final View view,
        final int position,
        final long id
    ) {
        // The click position is used directly as an index into selectedTypes, so that list must
        // match the order of the list on screen.
        final PayItem item = (PayItem)this.host.selectedTypes.get(position);
        final int itemId = item.type;
        // The title is set before the switch, so it changes even for a type with no case.
        this.host.titleView.setText("虚拟币充值");

        switch (itemId) {
            case 1: {
                this.host.enableContentPanel(this.host.chargeLayer2);
                // The layer is enabled before its initializer runs, and the type number goes to
                // the shared initializer along with the label.
                ChargePanel.initAmountView(this.host, this.host.chargeLayer2,
                        1,
                        item.label
                    );
                break;
            }
            case 2: {
                this.host.enableContentPanel(this.host.chargeLayer3);
                ChargePanel.initCardView(this.host, this.host.chargeLayer3,
                    item.label
                );
                break;
            }
            case 3: {
                this.host.enableContentPanel(this.host.chargeLayer5);
                ChargePanel.initFixedAmountView(this.host, this.host.chargeLayer5,
                    3,
                    item.label
                );
                break;
            }
            case 4: {
                this.host.enableContentPanel(this.host.chargeLayer5);
                ChargePanel.initFixedAmountView(this.host, this.host.chargeLayer5,
                    4,
                    item.label
                );
                break;
            }
            case 5: {
                this.host.enableContentPanel(this.host.chargeLayer5);
                ChargePanel.initFixedAmountView(this.host, this.host.chargeLayer5,
                    5,
                    item.label
                );
                break;
            }
            case 8: {
                this.host.enableContentPanel(this.host.chargeLayer4);
                ChargePanel.initGameCardView(this.host, this.host.chargeLayer4,
                    item.label
                );
                break;
            }
            case 9: {
                this.host.enableContentPanel(this.host.chargeLayer2);
                ChargePanel.initAmountView(this.host, this.host.chargeLayer2, 9, item.label);
                break;
            }
            case 11: {
                this.host.enableContentPanel(this.host.chargeLayer2);
                ChargePanel.initAmountView(this.host, this.host.chargeLayer2,
                        11,
                        item.label
                    );
                break;
            }
            case 12: {
                this.host.enableContentPanel(this.host.chargeLayer2);
                ChargePanel.initAmountView(this.host, this.host.chargeLayer2,
                        12,
                        item.label
                    );
                break;
            }
            // Unlisted types, such as 6, 7 and 10, only change the title and open no layer.
            default:
                break;
        }
    }
}
