/*
 * Reads comma-separated text from the stream given at construction and turns every line into a
 * City. The first field is the country name and the second the state name. The stream is closed in
 * every case, and IO errors are rethrown as RuntimeException.
 */
package com.nortazo.util;

import com.nortazo.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CSVFileReader {

    public InputStream inputStream;

    public CSVFileReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public List read(){
        List resultList = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String csvLine;
            while ((csvLine = reader.readLine()) != null) {
                String[] row = csvLine.split(",");
                City city = new City();
                city.setCountryName(row[0]);
                // A line without a comma, including an empty line, splits into one element, so
                // row[1] throws ArrayIndexOutOfBoundsException; the finally block still closes the
                // stream.
                city.setStateName(row[1]);
                resultList.add(city);
            }
        }
        catch (IOException ex) {
            throw new RuntimeException("Error in reading CSV file: "+ex);
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: "+e);
            }
        }
        return resultList;
    }
}
