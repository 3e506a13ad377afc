/*
 * Declares an empty settings class with no fields or methods.
 */
package com.telvolor.simperbackup.settings;

public class Config {
}
