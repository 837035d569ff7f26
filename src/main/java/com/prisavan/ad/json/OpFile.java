/*
 * Holds a version number, two strings and a market code.
 */
package com.prisavan.ad.json;

public class OpFile{
    public int op_version;
    public String op_file;
    public String op_stat;
    public int market;
}
