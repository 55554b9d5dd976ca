/*
 * Supplies the LandConfig flag when the prd Spring profile is active, answering every
 * getInlandFlag call with INLAND_FLAG_FOREIGN; it is exported as a Dubbo service with a 10-second
 * timeout.
 */
package com.ym.tlifang.service.common;

import com.alibaba.dubbo.config.annotation.Service;

import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

/**
 * 国外环境
 *
 */
@Profile("prd")
@Component
@Service(interfaceClass = LandConfig.class,timeout = 10000,retries = -1)
public class LandConfigPrdImpl implements LandConfig {

    @Override
    public Boolean getInlandFlag() {
        return INLAND_FLAG_FOREIGN;
    }

}
