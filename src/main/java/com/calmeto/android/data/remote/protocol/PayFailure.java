package com.calmeto.android.data.remote.protocol;

public class PayFailure extends ResultData {
}
