package com.calnovan.hio.common.download.core;

public class Succeed extends Status {
    public Succeed(Status status) {
        super(status);
    }
}
