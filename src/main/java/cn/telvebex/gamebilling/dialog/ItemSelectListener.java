/*
 * Copies part of the chosen list entry into the owner's phone field when a dialog item is tapped,
 * then closes the dialog.
 */
package cn.telvebex.gamebilling.dialog;

import android.content.DialogInterface;

import java.util.List;

final class ItemSelectListener implements DialogInterface.OnClickListener
{
  ItemSelectListener(ContactPickListener owner, List<String> items)
  {
    this.owner = owner;
    this.items = items;
  }

  private final List<String> items;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    String entry = items.get(which);
    // Takes the text after the first hyphen; with no hyphen indexOf gives -1, so the whole entry
    // is copied.
    owner.owner.phoneEdit.setText(entry.substring(entry.indexOf("-") + 1, entry.length()));
    dialog.dismiss();
  }


  final ContactPickListener owner;
}
