package com.calmeto.android.common.http;

/**
 * http的请求结果实体类
 */
public final class HttpResult {
	/**
	 * http请求返回的String对象
	 */
    private String content;

    /**
     * 请求结果代码：0 成功，1 超时，2 其他错误，-1 未设置
     */
    private int code;

    /**
     * 默认构造方法，没有数据内容，也没有返回代码
     */
    public HttpResult() {
        content = null;
        code = -1;
    }
    
    /**
     * 带content的构造方法
     * @param content
     */
    public HttpResult(String content) {
        this.content = content;
        this.code = 0;
    }

    /**
     * 带错误信息的构造方法，返回代码保持为-1
     * @param content 错误信息
     * @param flag 未使用
     */
    public HttpResult(String content, byte flag) {
        this.content = content;
        // Error text shares the content field with response bodies, and -1 here is also the
        // "unset" code.
        this.code = -1;
    }
    
    /**
     * 带返回错误码的构造方法
     * @param code
     */
    public HttpResult(int code) {
        // content stays null here, so timeout and failure results carry no text.
        this.code = code;
    }
    
    /**
     * 获取Http请求返回内容
     * @return
     */
    public String getContent() {
        return content;
    }
}
