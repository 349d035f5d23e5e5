package io.realm;

/** Accessors of the RLMMySports model, as Realm's annotation processor declares them for its proxy. */
public interface com_calnovan_hio_data_local_db_RLMMySportsRealmProxyInterface {
    int realmGet$stepCount();
    void realmSet$stepCount(int value);
    String realmGet$today();
    void realmSet$today(String value);
    float realmGet$startStep();
    void realmSet$startStep(float value);
    long realmGet$startTime();
    void realmSet$startTime(long value);
    long realmGet$endTime();
    void realmSet$endTime(long value);
}
