package com.calnovan.hio.common.download.core;

public class Waiting extends Status {
    public Waiting(Status status) {
        super(status);
    }
}
