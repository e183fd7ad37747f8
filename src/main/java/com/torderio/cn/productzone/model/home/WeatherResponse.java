package com.torderio.cn.productzone.model.home;

import com.torderio.cn.productzone.model.ResponseStatusBean;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * WeatherResponse.
 */
public class WeatherResponse {

    /**
     * Each object field stays null until its setter runs. Nothing here builds a default, so
     * callers must check for null before use.
     */
    private AirQualityDescriptionBean AirQualityDescription;

    private CityForecastBean CityForecast;

    private PhenomenonDescriptionBean PhenomenonDescription;

    private ResponseStatusBean ResponseStatus;
    /**
     * Result is a primitive boolean. When it is never set it reads false, the same as an explicit
     * false.
     */
    private boolean Result;

    private UVIDescriptionBean UVIDescription;

    private WeatherInfoBean WeatherInfo;


    /**
     * Gets air quality description.
     *
     * @return the air quality description
     */
    public AirQualityDescriptionBean getAirQualityDescription() {
        // Getters return the stored object itself, not a copy. Changes the caller makes show up in
        // this response.
        return AirQualityDescription;
    }

    /**
     * Gets city forecast.
     *
     * @return the city forecast
     */
    public CityForecastBean getCityForecast() {
        return CityForecast;
    }

    /**
     * Gets phenomenon description.
     *
     * @return the phenomenon description
     */
    public PhenomenonDescriptionBean getPhenomenonDescription() {
        return PhenomenonDescription;
    }

    /**
     * Gets response status.
     *
     * @return the response status
     */
    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    /**
     * Gets uvi description.
     *
     * @return the uvi description
     */
    public UVIDescriptionBean getUVIDescription() {
        return UVIDescription;
    }

    /**
     * Gets weather info.
     *
     * @return the weather info
     */
    public WeatherInfoBean getWeatherInfo() {
        return WeatherInfo;
    }

    /**
     * Is result boolean.
     *
     * @return the boolean
     */
    public boolean isResult() {
        // Uses the is-prefix form for the boolean Result, so there is no getResult.
        return Result;
    }

    /**
     * Sets air quality description.
     *
     * @param AirQualityDescription the air quality description
     */
    public void setAirQualityDescription(AirQualityDescriptionBean AirQualityDescription) {
        this.AirQualityDescription = AirQualityDescription;
    }

    /**
     * Sets city forecast.
     *
     * @param CityForecast the city forecast
     */
    public void setCityForecast(CityForecastBean CityForecast) {
        this.CityForecast = CityForecast;
    }

    /**
     * Sets phenomenon description.
     *
     * @param PhenomenonDescription the phenomenon description
     */
    public void setPhenomenonDescription(PhenomenonDescriptionBean PhenomenonDescription) {
        this.PhenomenonDescription = PhenomenonDescription;
    }

    /**
     * Sets response status.
     *
     * @param ResponseStatus the response status
     */
    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    /**
     * Sets result.
     *
     * @param Result the result
     */
    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Sets uvi description.
     *
     * @param UVIDescription the uvi description
     */
    public void setUVIDescription(UVIDescriptionBean UVIDescription) {
        this.UVIDescription = UVIDescription;
    }

    /**
     * Sets weather info.
     *
     * @param WeatherInfo the weather info
     */
    public void setWeatherInfo(WeatherInfoBean WeatherInfo) {
        this.WeatherInfo = WeatherInfo;
    }

    /**
     * The type Air quality description bean.
     */
    public static class AirQualityDescriptionBean extends BaseModel {
        /**
         * The three description beans have the same shape but are separate types, so one cannot be
         * passed where another is expected.
         */
        private String Description;

        /**
         * Gets description.
         *
         * @return the description
         */
        public String getDescription() {
            return Description;
        }

        /**
         * Sets description.
         *
         * @param Description the description
         */
        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    /**
     * The type City forecast bean.
     */
    public static class CityForecastBean extends BaseModel {
        /**
         * Date is a primitive long and reads 0 when it was never set.
         */
        private long Date;
        /**
         * May be null when never set. Callers iterating Products must check for that.
         */
        private List<Product> Products;

        /**
         * Gets date.
         *
         * @return the date
         */
        public long getDate() {
            return Date;
        }

        /**
         * Gets products.
         *
         * @return the products
         */
        public List<Product> getProducts() {
            return Products;
        }

        /**
         * Sets date.
         *
         * @param Date the date
         */
        public void setDate(long Date) {
            this.Date = Date;
        }

        /**
         * Sets products.
         *
         * @param Products the products
         */
        public void setProducts(List<Product> Products) {
            // Stores the caller's list reference. Later changes to that list are visible through
            // getProducts.
            this.Products = Products;
        }
    }

    /**
     * The type Phenomenon description bean.
     */
    public static class PhenomenonDescriptionBean extends BaseModel {
        private String Description;

        /**
         * Gets description.
         *
         * @return the description
         */
        public String getDescription() {
            return Description;
        }

        /**
         * Sets description.
         *
         * @param Description the description
         */
        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    /**
     * The type Uvi description bean.
     */
    public static class UVIDescriptionBean extends BaseModel {
        private String Description;

        /**
         * Gets description.
         *
         * @return the description
         */
        public String getDescription() {
            return Description;
        }

        /**
         * Sets description.
         *
         * @param Description the description
         */
        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    /**
     * The type Weather info bean.
     */
    public static class WeatherInfoBean extends BaseModel {
        /**
         * All weather values, including temperatures and humidity, are held as Strings. Any
         * numeric use needs parsing and must handle null or non-numeric text.
         */
        private String TemperatureMax;
        private String TemperatureMin;
        private String WeatherImageName;
        private String Temperature;
        private String CityName;
        private String Humidity;
        /**
         * AirQuality and AirQualityCN are two independent fields. Setting one does not fill the
         * other.
         */
        private String AirQuality;
        private String AirQualityCN;
        private String Ultraviolet;
        private String Weather;

        /**
         * Gets air quality.
         *
         * @return the air quality
         */
        public String getAirQuality() {
            return AirQuality;
        }

        /**
         * Gets air quality cn.
         *
         * @return the air quality cn
         */
        public String getAirQualityCN() {
            return AirQualityCN;
        }

        /**
         * Gets city name.
         *
         * @return the city name
         */
        public String getCityName() {
            return CityName;
        }

        /**
         * Gets humidity.
         *
         * @return the humidity
         */
        public String getHumidity() {
            return Humidity;
        }

        /**
         * Gets temperature.
         *
         * @return the temperature
         */
        public String getTemperature() {
            return Temperature;
        }

        /**
         * Gets temperature max.
         *
         * @return the temperature max
         */
        public String getTemperatureMax() {
            return TemperatureMax;
        }

        /**
         * Gets temperature min.
         *
         * @return the temperature min
         */
        public String getTemperatureMin() {
            return TemperatureMin;
        }

        /**
         * Gets ultraviolet.
         *
         * @return the ultraviolet
         */
        public String getUltraviolet() {
            return Ultraviolet;
        }

        /**
         * Gets weather.
         *
         * @return the weather
         */
        public String getWeather() {
            return Weather;
        }

        /**
         * Gets weather image name.
         *
         * @return the weather image name
         */
        public String getWeatherImageName() {
            return WeatherImageName;
        }

        /**
         * Sets air quality.
         *
         * @param AirQuality the air quality
         */
        public void setAirQuality(String AirQuality) {
            this.AirQuality = AirQuality;
        }

        /**
         * Sets air quality cn.
         *
         * @param AirQualityCN the air quality cn
         */
        public void setAirQualityCN(String AirQualityCN) {
            this.AirQualityCN = AirQualityCN;
        }

        /**
         * Sets city name.
         *
         * @param CityName the city name
         */
        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        /**
         * Sets humidity.
         *
         * @param Humidity the humidity
         */
        public void setHumidity(String Humidity) {
            this.Humidity = Humidity;
        }

        /**
         * Sets temperature.
         *
         * @param Temperature the temperature
         */
        public void setTemperature(String Temperature) {
            this.Temperature = Temperature;
        }

        /**
         * Sets temperature max.
         *
         * @param TemperatureMax the temperature max
         */
        public void setTemperatureMax(String TemperatureMax) {
            this.TemperatureMax = TemperatureMax;
        }

        /**
         * Sets temperature min.
         *
         * @param TemperatureMin the temperature min
         */
        public void setTemperatureMin(String TemperatureMin) {
            this.TemperatureMin = TemperatureMin;
        }

        /**
         * Sets ultraviolet.
         *
         * @param Ultraviolet the ultraviolet
         */
        public void setUltraviolet(String Ultraviolet) {
            this.Ultraviolet = Ultraviolet;
        }

        /**
         * Sets weather.
         *
         * @param Weather the weather
         */
        public void setWeather(String Weather) {
            this.Weather = Weather;
        }

        /**
         * Sets weather image name.
         *
         * @param WeatherImageName the weather image name
         */
        public void setWeatherImageName(String WeatherImageName) {
            this.WeatherImageName = WeatherImageName;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, and a null field prints as the text null.
            // For example, an unset Temperature gives "Temperature = 'null'".
            return "WeatherInfoBean{" +
                    ", TemperatureMax = '" + TemperatureMax + '\'' +
                    ", TemperatureMin = '" + TemperatureMin + '\'' +
                    ", WeatherImageName = '" + WeatherImageName + '\'' +
                    ", Temperature = '" + Temperature + '\'' +
                    ", CityName = '" + CityName + '\'' +
                    ", Humidity = '" + Humidity + '\'' +
                    ", AirQuality = '" + AirQuality + '\'' +
                    ", AirQualityCN = '" + AirQualityCN + '\'' +
                    ", Ultraviolet = '" + Ultraviolet + '\'' +
                    ", Weather = '" + Weather + '\'' +
                    '}';
        }
    }

    /**
     * The type Product.
     */
    public static class Product extends BaseModel{
        /**
         * Every product field, including ProductId, is a String that stays null until set.
         */
        private String ProductId;
        private String CareDescription;
        private String ImgUrl;
        private String MeteorologicalIndex;
        private String IndexDesc;

        /**
         * Gets care description.
         *
         * @return the care description
         */
        public String getCareDescription() {
            return CareDescription;
        }

        /**
         * Gets img url.
         *
         * @return the img url
         */
        public String getImgUrl() {
            return ImgUrl;
        }

        /**
         * Gets index desc.
         *
         * @return the index desc
         */
        public String getIndexDesc() {
            return IndexDesc;
        }

        /**
         * Gets meteorological index.
         *
         * @return the meteorological index
         */
        public String getMeteorologicalIndex() {
            return MeteorologicalIndex;
        }

        /**
         * Gets product id.
         *
         * @return the product id
         */
        public String getProductId() {
            return ProductId;
        }

        /**
         * Sets care description.
         *
         * @param CareDescription the care description
         */
        public void setCareDescription(String CareDescription) {
            this.CareDescription = CareDescription;
        }

        /**
         * Sets img url.
         *
         * @param ImgUrl the img url
         */
        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        /**
         * Sets index desc.
         *
         * @param IndexDesc the index desc
         */
        public void setIndexDesc(String IndexDesc) {
            this.IndexDesc = IndexDesc;
        }

        /**
         * Sets meteorological index.
         *
         * @param MeteorologicalIndex the meteorological index
         */
        public void setMeteorologicalIndex(String MeteorologicalIndex) {
            this.MeteorologicalIndex = MeteorologicalIndex;
        }

        /**
         * Sets product id.
         *
         * @param ProductId the product id
         */
        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }
    }
}
