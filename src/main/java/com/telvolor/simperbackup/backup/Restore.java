/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvolor.simperbackup.backup;

public class Restore {
}
