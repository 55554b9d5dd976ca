/*
 * Supplies the LandConfig flag under the dev, test and prod Spring profiles, answering every
 * getInlandFlag call with INLAND_FLAG_DOMESTIC; it is exported as a Dubbo service with a 10-second
 * timeout.
 */
package com.ym.tlifang.service.common;

import com.alibaba.dubbo.config.annotation.Service;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * 国内环境
 *
 */
@Profile({"dev", "test","prod"})
@Component
@Service(interfaceClass = LandConfig.class,timeout = 10000,retries = -1)
public class LandConfigProdImpl implements LandConfig {

    @Override
    public Boolean getInlandFlag() {
        return INLAND_FLAG_DOMESTIC;
    }

}
