package com.pelrira.bibleencyclopedia;

/**
 * A further list, one level down. It lists, taps and searches as Bible_05_C does, on the keys
 * that Bible_05_C hands on.
 */
public class Bible_03_C extends Bible_05_C {
}
