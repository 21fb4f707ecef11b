package com.calmeto.android.data.remote.protocol;

public class BindCardResult extends ResultData {
}
