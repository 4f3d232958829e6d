package com.app.ccp

import com.app.audio.R

/** One country the login screen offers: its dialling code, its flag and its name. */
data class CountryData(val countryPhoneCode: String, val flagResID: Int, val cNames: String)

/**
 * The countries of the country picker, in the order it lists them; India comes first and is the
 * login screen's default.
 */
class Country : ArrayList<CountryData>(
    listOf(
        CountryData("+91", R.drawable.flag_india, "India"),
        CountryData("+61", R.drawable.flag_australia, "Australia"),
        CountryData("+1", R.drawable.flag_canada, "Canada"),
        CountryData("+60", R.drawable.flag_malaysia, "Malaysia"),
        CountryData("+65", R.drawable.flag_singapore, "Singapore"),
        CountryData("+94", R.drawable.flag_sri_lanka, "Sri Lanka"),
        CountryData("+971", R.drawable.flag_united_arab_emirates, "United Arab Emirates"),
        CountryData("+44", R.drawable.flag_united_kingdom, "United Kingdom"),
        CountryData("+1", R.drawable.flag_united_states, "United States")
    )
)
