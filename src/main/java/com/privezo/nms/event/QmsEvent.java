package com.privezo.nms.event;

/**
 * 事件总线（QmsBus）传递的事件。
 * type: what happened (1 login, 2 logout, 3 keyboard, 4 refund, 5 WeChat pay, 6 Alipay,
 * 7 WeChat auth, 8 city changed, 9 order removed); code: result or sub-kind of that event (1 is
 * success for most types); source: simple class name of the sender; event: the payload, whose type
 * depends on type and code (see the receivers).
 */
public class QmsEvent<T> {

    private int type;
    private int code;
    private String source;
    private T event;

    public QmsEvent(int type, int code, String source, T event) {
        this.type = type;
        this.code = code;
        this.source = source;
        this.event = event;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public T getEvent() {
        return event;
    }
}
