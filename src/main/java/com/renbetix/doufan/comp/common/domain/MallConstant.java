/*
 * Declares five int codes (1, 2, 3, 11 and 12), which as interface fields are implicitly public
 * static final.
 */
package com.renbetix.doufan.comp.common.domain;

/**
 * 电商相关的常量定义.
 */
public interface MallConstant {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_ELEVEN = 11;
    int CODE_TWELVE = 12;
}
