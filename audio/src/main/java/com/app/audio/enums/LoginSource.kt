package com.app.audio.enums

/** How a user signs in: by mobile number (India) or by e-mail (other countries). */
enum class LoginSource(val source: String) {
    Mobile("Mobile"),
    Email("Email")
}
