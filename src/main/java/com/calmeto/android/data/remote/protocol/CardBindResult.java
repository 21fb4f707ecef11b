package com.calmeto.android.data.remote.protocol;

public class CardBindResult extends ResultData {
}
