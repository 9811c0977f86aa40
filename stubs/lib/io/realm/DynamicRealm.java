// Stand-in for Realm's schema-level Realm handed to a migration; the app calls none of its members.
package io.realm;

public class DynamicRealm {
    private DynamicRealm() {
    }
}
