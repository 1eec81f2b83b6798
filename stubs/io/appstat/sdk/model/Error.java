// Stand-in for AppStat's ad error.
package io.appstat.sdk.model;

public class Error {
}
