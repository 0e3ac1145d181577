/*
 * Registers ListenersEndpoint, SchedulersEndpoint and JdbcListenerConfigRepo in the dev, local and
 * stg profiles. It also turns on scheduling so the periodic listener sync runs. Each endpoint is
 * still created only when its own enabled property is "true".
 */
package com.dortavik.retail.management.listener.config;

import com.dortavik.retail.management.listener.JdbcListenerConfigRepo;
import com.dortavik.retail.management.listener.ListenersEndpoint;
import com.dortavik.retail.management.scheduling.SchedulersEndpoint;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
@Profile({"dev", "local", "stg"})
@Import({ListenersEndpoint.class, SchedulersEndpoint.class, JdbcListenerConfigRepo.class})
public class ListenerAutoConfiguration {

}
