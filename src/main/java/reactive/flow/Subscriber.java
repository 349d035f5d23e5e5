package reactive.flow;

/**
 * 订阅者，即数据流的终点。
 *
 * 获得订阅之后，收到 {@link #onNext} 消息，接收数据内容。
 * 直到收到 {@link #onError} 或 {@link #onComplete} 为止。
 *
 * @param <T> 订阅的数据元素类型。
 */
public interface Subscriber<T> {
    /**
     * 方法由发布者调用，用于绑定订阅者与发布者的订阅关系。
     *
     * @param subscription 描述当前订阅关系，订阅者可以通过它取消订阅。
     */
    void onSubscribe(Subscription subscription);

    /**
     * 方法被发布者调用，用于发送一个数据给订阅者。
     *
     * @param item 发布者产生的数据。
     */
    void onNext(T item);

    /**
     * 方法被发布者调用，用于通知订阅者发生了一个不可恢复的错误。
     *
     * @param throwable 发生的错误。
     */
    void onError(Throwable throwable);

    /**
     * 当发布者订阅结束时，通知接收者。
     */
    void onComplete();
}
