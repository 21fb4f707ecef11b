package com.calmeto.android.data.remote.protocol;

public class ResultData {
	public int code;
	public String message;
	public int step;
	public String time;
}
