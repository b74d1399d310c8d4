package com.jallario.gh.wxapi;

import android.content.DialogInterface;

/**
 * Listener for showDialog's confirm button; it only dismisses the dialog and keeps nothing from
 * the activity it is given.
 */
class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(WXPayEntryActivity activity)
  {
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
