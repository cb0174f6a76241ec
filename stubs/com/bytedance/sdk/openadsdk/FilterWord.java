/*
 * Stand-in for the Pangle ad SDK's dislike reason (FilterWord): the name shown to the user.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
