/*
 * Holds a list of ServerInfo download entries in a single public field.
 */
package com.sollenor.nicebook.wordservice.serverword;

import java.util.List;

public class LocalDowner {

    public List<ServerInfo> xmServerDatas;
}
