/*
 * The three hunting methods the plug-in can run, one chosen through its config.
 */
package gg.normetro.hunter.model;

public enum HunterMethod {
    BIRDS,
    SALLIES,
    CHINS
}
