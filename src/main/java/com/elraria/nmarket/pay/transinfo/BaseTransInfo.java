package com.elraria.nmarket.pay.transinfo;

import java.io.Serializable;

/**
 * @package com.elraria.nmarket.pay.transinfo
 * @description basic info for TransInfo
 */
public abstract class BaseTransInfo implements Serializable {
	public int msgType;
	public String terminalId;
}
