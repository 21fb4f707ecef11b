package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.app.ProgressDialog;

import com.elraria.nmarket.pay.response.PayResponse;

/**
 * Progress Dialog
 */
public class LoadingDialog implements LoadingCallback
{
	private Activity activity;
	private ProgressDialog progressDialog;

	/**
	 * Initiate progress dialog to display with message
	 * 
	 * @param activity
	 *            Activity used to show dialog
	 * @param messageResId
	 *            String resource ID of the message
	 */
	public LoadingDialog( Activity activity, int messageResId )
	{
		// With a null activity nothing is built or shown, and both fields stay null.
		if ( activity != null )
		{
			this.activity = activity;
			progressDialog = new ProgressDialog( this.activity );
			// Not cancelable, so back presses do not close it; only dismissDialog does.
			progressDialog.setCancelable( false );
			progressDialog.setMessage( activity.getString( messageResId ) );
			// Showing a dialog on a finishing activity fails, so it is skipped then.
			if ( !this.activity.isFinishing( ) )
			{
				progressDialog.show( );
			}
		}
	}

	@Override
	public final void onFinished( )
	{
		if ( activity != null && !activity.isFinishing( ) )
			dismissDialog( );
	}

	@Override
	public void onResult( PayResponse response )
	{
		if ( activity != null && !activity.isFinishing( ) )
			dismissDialog( );
	}

	/**
	 * Dismiss progress dialog
	 */
	public final void dismissDialog( )
	{
		// Repeated calls, or calls when the dialog was never shown, do nothing.
		if ( progressDialog != null && progressDialog.isShowing( ) )
		{
			progressDialog.dismiss( );
		}
	}
}
