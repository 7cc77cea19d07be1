package com.talvevik.healthmeter.msgWriter.config;

import org.springframework.stereotype.Component;

// Empty component in the healthmeter config package
@Component
public class MyClass {

}
