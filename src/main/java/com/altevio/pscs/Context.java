package com.altevio.pscs;

/**
 * Holds the cipher of a session and what its record messages carry.
 */
public class Context {
    private final WireCipher cipher;
    private int nameLength;
    private int kindLength;

    public Context(WireCipher cipher) {
        this.cipher = cipher;
    }

    public WireCipher getCipher() {
        return cipher;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setKindLength(int kindLength) {
        this.kindLength = kindLength;
    }

    public int getKindLength() {
        return kindLength;
    }
}
