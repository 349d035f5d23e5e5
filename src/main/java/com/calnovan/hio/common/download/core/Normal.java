package com.calnovan.hio.common.download.core;

public class Normal extends Status {
    public Normal(Status status) {
        super(status);
    }
}
