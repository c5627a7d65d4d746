/*
 * Converts an unscaled BigDecimal reading into its scaled value; usable as a lambda.
 */
package com.ixdavo.samkoonyun.presenter;

import java.math.BigDecimal;

@FunctionalInterface
public interface Scale {
    BigDecimal getScale(BigDecimal unScale);
}
