package cn.telvebex.gamebilling.dialog;

import android.content.DialogInterface;

import java.util.List;

final class ItemSelectListener implements DialogInterface.OnClickListener
{
  ItemSelectListener(ContactPickListener uI, List items)
  {
    this.owner = uI;
    this.items = items;
  }

  private final List items;

  @Override
  public final void onClick(DialogInterface dia, int which)
  {
    // Shows only the text after the first "-"; e.g. "A-123" gives "123", and a string without "-"
    // is shown whole.
    String disStr = (String) items.get(which);
    owner.owner.phoneEdit.setText(disStr.substring(disStr.indexOf("-") + 1, disStr.length()));
    dia.dismiss();
  }


  final ContactPickListener owner;
}
