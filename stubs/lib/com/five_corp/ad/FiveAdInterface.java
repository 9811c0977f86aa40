// Stand-in for the Five SDK's ad handle passed to listener callbacks; the app calls none of its members.
package com.five_corp.ad;

public interface FiveAdInterface {
}
