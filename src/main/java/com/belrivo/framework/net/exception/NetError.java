package com.belrivo.framework.net.exception;

/**
 * A failed call: no connection, a reply that could not be read, or a server error code.
 */
public class NetError extends Exception {

    public static final int ParseError = 0;   //数据解析异常
    public static final int NoConnectError = 1;   //无连接异常
    public static final int AuthError = 2;   //用户验证异常
    public static final int NoDataError = 3;   //无数据返回异常
    public static final int BusinessError = 4;   //业务异常
    public static final int OtherError = 5;   //其他异常

    private int type = NoDataError;
    private String code;
    private String apiErrorMessage;

    public NetError(Throwable exception, int type) {
        super(exception == null ? null : exception.getMessage(), exception);
        this.type = type;
    }

    public NetError(String detailMessage, int type) {
        super(detailMessage);
        this.type = type;
    }

    /**
     * A business error the server answered with: its code and message.
     */
    public NetError(String code, String apiErrorMessage) {
        super(apiErrorMessage);
        this.type = BusinessError;
        this.code = code;
        this.apiErrorMessage = apiErrorMessage;
    }

    public int getType() {
        return type;
    }

    /**
     * @return the server's code, null when the error did not come from the server
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the server's message, or this error's message when the server sent none
     */
    public String getApiErrorMessage() {
        return apiErrorMessage != null ? apiErrorMessage : getMessage();
    }
}
