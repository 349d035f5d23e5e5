package reactive.flow;

/**
 * 描述数据流发起者（发布者）和接收者（订阅者）之间的订阅关系。
 *
 * {@link Subscriber#onSubscribe} 接收到的订阅实例，可以由订阅者进行管理，以请求数据或取消订阅。
 */
public interface Subscription {
    /**
     * 为当前订阅请求指定数量的消息。
     *
     * @param n 请求消息的数量。
     */
    void request(long n);

    /**
     * 取消当前在进行中的订阅。
     */
    void cancel();
}
