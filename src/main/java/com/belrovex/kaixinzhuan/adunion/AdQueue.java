package com.belrovex.kaixinzhuan.adunion;

/**
 * The ordered ad sources of one request, given as "network:id,network:id", and how far they have
 * been tried.
 */
class AdQueue {
    private String[] pairs = new String[0];
    private int next;

    void reset(String ads) {
        pairs = ads.split(",");
        next = 0;
    }

    /**
     * The next source as {network, id}, or null once every one was tried. A pair without a colon
     * is skipped.
     */
    String[] next() {
        while (next < pairs.length) {
            String[] pair = pairs[next++].trim().split(":", 2);
            if (pair.length == 2) {
                return pair;
            }
        }
        return null;
    }
}
