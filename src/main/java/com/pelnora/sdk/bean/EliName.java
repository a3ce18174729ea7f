/*
 * Plain holder of the typeNmae, type and imgUrl strings, with no behaviour.
 */
package com.pelnora.sdk.bean;

public class EliName {
    public String typeNmae;
    public String type;
    public String imgUrl;
}
