package com.dortavik.retail.management.listener.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
@Profile({"dev", "local", "stg"})
public class ListenerAutoConfiguration {

}
