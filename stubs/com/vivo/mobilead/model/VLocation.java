/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.model.VLocation (the project only names the type).
 */
package com.vivo.mobilead.model;

public class VLocation {
}
