// Stands in for an AppsFlyer SDK internal under its obfuscated name, which the AppsFlyer version in
// this build (6.13.0) doesn't have; a merged callback only runs its posted step c().
package com.appsflyer.internal;

public abstract class AFc1iSDK {

    public abstract void c();
}
