package com.valrezo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Utils {
    public static Properties getNetConfigProperties(){
        Properties prop = new Properties();
        // The leading slash resolves the name from the classpath root, not relative to this
        // package.
        InputStream in = Utils.class.getResourceAsStream("/netconfig.properties");
        // A missing file yields null, but a read failure still returns the Properties, possibly
        // empty or partly loaded.
        if(in == null)
            return null;

        try {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return prop;
    }
}
