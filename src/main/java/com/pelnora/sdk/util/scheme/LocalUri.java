/*
 * A plain, mutable value for a parsed local link that adds scheme, action and one more string to
 * the URI and token map it inherits; each setter returns this so calls can be chained.
 */
package com.pelnora.sdk.util.scheme;

/**
 * describe local uri
 */

public class LocalUri extends TokensUri {
    public String scheme;
    public String action;
    public String moudule;

    /**
     * Call the LocalUri setters before setTokens or setUri in a chain, because those inherited
     * setters return the TokensUri type.
     */
    public LocalUri setAction(String action) {
        this.action = action;
        return this;
    }

    public LocalUri setModule(String moudule) {
        this.moudule = moudule;
        return this;
    }

    public LocalUri setScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    @Override
    public String toString() {
        return "LocalUri{" +
                "scheme='" + scheme + '\'' +
                ", action='" + action + '\'' +
                ", moudule='" + moudule + '\'' +
                '}';
    }
}
