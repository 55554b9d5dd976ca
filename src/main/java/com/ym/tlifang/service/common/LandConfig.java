package com.ym.tlifang.service.common;

/**
 * 国内/国外环境, 由 spring profile 选出实现
 */
public interface LandConfig {

    Boolean INLAND_FLAG_DOMESTIC = true;

    Boolean INLAND_FLAG_FOREIGN = false;

    Boolean getInlandFlag();
}
