package com.altevio.pscs;

/**
 * Thrown when a message cannot be decrypted or unpacked.
 */
public class WireEncryptionError extends Exception {
}
