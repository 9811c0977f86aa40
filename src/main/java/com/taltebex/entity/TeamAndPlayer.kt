/*
 * Holds a team, player or pair record with its sport, country, leagues and tournaments, and
 * derives display values from it. imageUrlString prefers a player's country image, then the logo,
 * then the sport's icon name.
 */
package com.taltebex.entity

import app.ui.AppConfig

class TeamAndPlayer {
    var id: Int = 0
    var name: String = ""
    var name_mnemonic: String = ""
    var desc: String = ""
    var sub_description: String = ""
    var thumbnail: String = ""
    var logo_image: String? = null
    var comment_count: Int = 0
    var view_count: Int = 0
    var favorite_count: Int = 0
    var sport_id: Int = 0
    var display_default_name: Boolean = false
    var team_and_player_type: String = ""
    var official_certificate: Boolean = false
    var sport: Sport? = null
    var league_id: Int = 0
    var country: Country? = null
    var color: String = ""
    var leagues: List<League> = listOf()
    var tournaments: List<Tournament> = listOf()

    /**
     * The type is compared exactly, so any value other than team, player or pair makes all three
     * checks false.
     */
    fun isTeam(): Boolean{
        return this.team_and_player_type == "team"
    }

    fun isPlayer(): Boolean {
         return this.team_and_player_type == "player"
    }

    fun isPair(): Boolean {
        return this.team_and_player_type == "pair"
    }

    /**
     * The result may be a URL or a resource name such as team_default, so callers must handle both
     * forms.
     */
    fun imageUrlString(): String {
        var imageString = "team_default"

        val country = this.country
        if (isPlayer() && country != null) {
            return country.imageUrlString()
        }

        val logoImage = logo_image
        when {
            // A null logo defers to the sport's icon name, while an empty logo goes straight to
            // team_default.
            logoImage == null -> imageString = sport?.imageUrlString() ?: "team_default"
            logoImage.isEmpty() -> imageString = "team_default"
            logoImage.startsWith("http") -> imageString = logoImage
            logoImage.startsWith("//") -> imageString = "https:$logoImage"
            else -> imageString = AppConfig.apiBaseUrl + logoImage
        }

        return imageString
    }

    /**
     * Uses the mnemonic whenever it is non-empty, otherwise the full name.
     */
    fun nameMnemonic(): String {
        var nameString = name
        if(!this.name_mnemonic.isEmpty()){
            nameString = name_mnemonic
        }

        return nameString
    }

    /**
     * Same rules as in Sport: empty gives null, "//x" gains https:, and relative paths get the API
     * base URL.
     */
    fun thumbnailUrlString(): String? {
        val thumbnail = this.thumbnail
        var thumbnailString: String?

        when {
            thumbnail.isEmpty() -> thumbnailString = null
            thumbnail.startsWith("http") -> thumbnailString = thumbnail
            thumbnail.startsWith("//") -> thumbnailString = "https:" + thumbnail
            else -> thumbnailString = AppConfig.apiBaseUrl + thumbnail
        }

        return thumbnailString
    }
}
