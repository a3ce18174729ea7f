/*
 * Pairs a first flag with a list of CredentialBean entries. The list stays null unless it is set.
 */
package com.pelnora.sdk.bean;

import java.util.List;

public class MyCertBean {

    public boolean first;
    public List<CredentialBean> certData;

}
