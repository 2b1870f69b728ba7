/*
 * Wraps one Random per instance; bound must be positive, as nextInt throws otherwise.
 */
package com.alnevex.xxt.ruyue.common;

import java.util.Random;

/**
 * 随机数工具
 */
public class RandomUtil {
    private final Random random = new Random();

    /**
     * @return a value from 0 (inclusive) to bound (exclusive)
     */
    public int randomInt(int bound) {
        return random.nextInt(bound);
    }
}
